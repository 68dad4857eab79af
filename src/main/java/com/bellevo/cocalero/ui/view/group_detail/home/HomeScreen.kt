/*
 * Renders a group's home page with Jetpack Compose: a header with cover image, group icon and
 * name, a member strip, and a talk-room card. HomeScreen stacks three layers in one Box: the
 * content column, a bottom-aligned snackbar host, and a transparent top app bar drawn over the
 * cover. Member data goes from the view model's members StateFlow through collectAsState into
 * MemberSection. MemberSection draws one MemberImage per profile and adds an owner badge where
 * needed. The preview builds the view model by hand with a fake repository instead of resolving it
 * through Hilt.
 */
package com.bellevo.cocalero.ui.view.group_detail.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.bellevo.cocalero.data.model.UserProfile
import com.bellevo.cocalero.data.repository.FakeFriendRepository
import com.bellevo.cocalero.domain.GetGroupMemberUseCase
import com.bellevo.cocalero.ui.R
import com.bellevo.cocalero.ui.view.component.ActionButton
import com.bellevo.cocalero.ui.view.component.DefaultButton
import kotlinx.coroutines.launch

@Preview
@Composable
fun HomeScreenPreview() {
    // The view model is constructed directly because hiltViewModel needs a Hilt-enabled host,
    // which a preview lacks. An empty SavedStateHandle is passed, so no navigation arguments are
    // available to it.
    val viewModel =
        HomeViewModel(
            GetGroupMemberUseCase(FakeFriendRepository()),
            SavedStateHandle(),
        )
    HomeScreen(rememberNavController(), viewModel)
}

@Composable
fun HomeScreen(
    navController: NavHostController = rememberNavController(),
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Click lambdas are not coroutines, so showHelloSnackbar runs inside a coroutine launched
    // from this composition-bound scope. That coroutine is cancelled when HomeScreen leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one host across recompositions. A new host on each pass would lose the
    // snackbar currently queued or shown.
    val snackbarHostState = remember { SnackbarHostState() }
    // Each pair holds an icon and its click action. The app bar's actions slot renders them left
    // to right in this order through ActionButton. The list is rebuilt on every recomposition.
    val actionButtons: List<Pair<ImageVector, () -> Unit>> = listOf(
        Pair(Icons.Outlined.Notifications) {
            coroutineScope.launch {
                showHelloSnackbar(snackbarHostState)
            }
        },
        Pair(Icons.Outlined.Settings) {
            print("hello")
        },
        Pair(Icons.Outlined.Menu) {
            print("hello")
        }
    )
    // The by delegate reads the current value, so a new emission from members recomposes this
    // screen and refreshes the member count and avatars.
    val userProfiles by viewModel.members.collectAsState()

    // Box draws its children in declaration order. The TopAppBar, declared last, therefore sits
    // above the header image and the snackbars.
    Box {
        Column(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.white))
        ) {
            HeaderSection("hello")
            MemberSection(userProfiles)
            Spacer(modifier = Modifier.height(32.dp))
            TalkRoomSection(navController)
        }
        // Snackbars are shown at the bottom, above the content
        Column(
            Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Bottom
        ) {
            SnackbarHost(snackbarHostState, Modifier.padding(16.dp))
        }
        // A transparent background with zero elevation lets the cover image show through without a
        // shadow line under the bar.
        TopAppBar(
            title = { LocationIcon() },
            navigationIcon = {
                IconButton(onClick = {}) {
                    Icon(Icons.Outlined.ArrowBack, contentDescription = null)
                }
            },
            actions = { actionButtons.forEach { ActionButton(it) } },
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}

/**
 * The 200dp column places the 100dp cover at its top. The 64dp icon is centred in the Box,
 * spanning 68dp to 132dp, so it overlaps the cover's lower edge by 32dp. The name sits at the
 * bottom, under the icon.
 */
@Composable
fun HeaderSection(groupName: String) {
    Box {
        Column(
            Modifier
                .fillMaxWidth()
                .height(200.dp)
        ) {
            Row(verticalAlignment = Alignment.Top) {
                Image(
                    painterResource(R.mipmap.group_cover_placeholder),
                    contentDescription = "Content description for visually impaired",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        GroupIcon(Modifier.align(Alignment.Center))
        Text(
            text = groupName,
            modifier = Modifier.align(Alignment.BottomCenter),
            style = MaterialTheme.typography.h6
        )
    }
}

/**
 * The header label counts the list. For example, three profiles give "Member(3)", and an empty
 * list gives "Member(0)" with no avatars drawn.
 */
@Composable
fun MemberSection(userProfiles: List<UserProfile>) {
    Column(
        Modifier.padding(horizontal = 8.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Member(${userProfiles.size})", style = MaterialTheme.typography.body2)
            InviteButton()
        }
        // The avatars sit in a plain Row, so each member adds 48dp of width: 40dp of image plus
        // 4dp of padding on each side.
        Row(verticalAlignment = Alignment.Top) {
            userProfiles.forEach {
                MemberImage(it, Modifier.padding(4.dp))
            }
        }
    }
}

/**
 * The talk-room count, title and destination id are literals. Clicking the card navigates to the
 * route string built here, which only works if the NavHost declares a matching talkRoom route.
 */
@Composable
fun TalkRoomSection(navController: NavHostController) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Talk Room(1)",
                style = MaterialTheme.typography.body2
            )
            OutlinedButton(onClick = { }) {
                Icon(Icons.Outlined.Add, contentDescription = null)
                Text(text = "Create", fontSize = 12.sp)
            }
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { navController.navigate("talkRoom/1192") },
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(1.dp, Color.LightGray)
        ) {
            Text(text = "talk room title")
        }
    }
}

/**
 * The caller's modifier comes first, so alignment set by HeaderSection applies before the 64dp
 * size and 16dp rounded clip.
 */
@Composable
fun GroupIcon(modifier: Modifier) {
    Image(
        painterResource(R.mipmap.group_placeholder),
        contentDescription = "Content description for visually impaired",
        modifier = modifier
            .size(64.dp)
            .clip(RoundedCornerShape(16.dp))
    )
}

/**
 * The caller's padding is applied before size, so the Box is 48dp and the image inside is 40dp.
 * The clip follows size, so it rounds the image and not the padding. iconResourceId must be a
 * valid drawable id for painterResource.
 */
@Composable
fun MemberImage(userProfile: UserProfile, modifier: Modifier = Modifier) {
    Box {
        Image(
            painter = painterResource(userProfile.iconResourceId),
            contentDescription = null,
            modifier = modifier
                .size(40.dp)
                .clip(MaterialTheme.shapes.small),
        )
        // The label aligns to the bottom centre of the 48dp Box. Its 4dp padding lifts it onto the
        // image's lower edge.
        if (userProfile.isOwner) {
            OwnerLabel(Modifier.align(Alignment.BottomCenter).padding(4.dp))
        }
    }
}

@Composable
fun InviteButton() {
    DefaultButton(
        label = "Invitation",
        icon = Icons.Outlined.Person,
        onClick = { print("Invitation") })
}

/**
 * The background is applied before the horizontal padding, so the circular pill extends under the
 * 4dp side padding around the text.
 */
@Composable
fun OwnerLabel(modifier: Modifier = Modifier) {
    Text(
        text = "Owner",
        modifier = modifier
            .background(colorResource(R.color.primary5), CircleShape)
            .padding(horizontal = 4.dp),
        style = MaterialTheme.typography.overline,
        color = colorResource(R.color.white5),
    )
}
